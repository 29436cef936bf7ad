// Stand-in for the app's common web service, webservice.asmx: the ConnectLite utility methods
package stubserver;

import java.util.Map;

public class UtilityService implements Service {
	private final SeedData data;

	public UtilityService(SeedData data) {
		this.data = data;
	}

	@Override
	public String answer(String method, Map<String, String> params) throws Exception {
		switch (method) {
		default:
			throw new NoSuchMethodException(method);
		}
	}
}
