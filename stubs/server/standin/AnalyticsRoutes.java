// Stand-in backend: the operator's analytics endpoint (BEELINE_URL): it keeps each event it is sent.
package standin;

final class AnalyticsRoutes {

    static void register(StandIn s) {
        s.route("POST", "site/amplitude/v1/request", req -> {
            s.state.cmsOrNew("analytics-events").add(req.json());
            return null;
        });
    }
}
