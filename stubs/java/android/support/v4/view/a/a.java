// Stand-in for the support library's accessibility node info wrapper, which p unwraps as android.support.v4.view.a.a
package android.support.v4.view.a;

public class a {
	private final Object info;

	public a(Object info) {
		this.info = info;
	}

	public Object a() {
		return info;
	}
}
