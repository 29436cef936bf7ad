// Stand-in for the app's mail web service, EILMailLiteWebService/services/WebService
package stubserver;

import java.util.Map;

public class MailService implements Service {
	private final SeedData data;

	public MailService(SeedData data) {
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
