// Stand-in for the app's site query web service, SiteQuerryWebService.asmx
package stubserver;

import java.util.Map;

public class SiteQueryService implements Service {
	private final SeedData data;

	public SiteQueryService(SeedData data) {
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
