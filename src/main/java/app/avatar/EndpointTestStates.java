package app.avatar;

import com.peltato.console.R;
import com.peltato.console.model.response.EndpointTestResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/* Banner states for an endpoint test: sending, delivered or failed with a retry action. */
public abstract class EndpointTestStates {

    public static final PageNotice sending = new PageNotice(BannerLevel.INFO, new ResourceText(R.string.ws_test_sending), null, null, null, 28);

    /**
     * retryKey is attached only to the failure banner. A success banner carries no action.
     */
    public static final PageNotice resultFor(EndpointTestResult result, String str) {
        Intrinsics.checkNotNullParameter(result, "test");
        Intrinsics.checkNotNullParameter(str, "retryKey");
        Integer status = result.getStatus();
        if (result.getOk()) {
            // The status code goes into the body when present. Otherwise the plain delivered text
            // is used.
            return new PageNotice(BannerLevel.SUCCESS, status != null ? new ResourceText(CollectionsKt.listOf(status), R.string.ws_test_delivered_body) : new ResourceText(R.string.ws_test_delivered_plain), new ResourceText(R.string.ws_test_delivered), null, null, 24);
        }
        BannerLevel bannerLevel = BannerLevel.DANGER;
        UiText uiText = null;
        String error2 = result.getError();
        if (error2 != null) {
            // An error rejected by this check counts as absent.
            if (StringsKt.isBlank(error2)) {
                error2 = null;
            }
            if (error2 != null) {
                uiText = status != null ? new ResourceText(CollectionsKt.listOf(status, error2), R.string.ws_test_failed_body) : new RawText(error2);
            }
        }
        if (uiText == null) {
            // With neither a usable error nor a status, the body reads status 0.
            uiText = new ResourceText(CollectionsKt.listOf(Integer.valueOf(status != null ? status.intValue() : 0)), R.string.ws_test_failed_status);
        }
        return new PageNotice(bannerLevel, uiText, new ResourceText(R.string.ws_test_not_delivered), new ResourceText(R.string.try_again), str);
    }

    /** The banner shown while a test runs: {@link #sending} under the name the view models use. */
    public static final PageNotice TESTING = sending;

    /**
     * The banner for a finished test, as {@link #resultFor}; with no retryKey the failure banner
     * carries no retry action.
     */
    public static final PageNotice fromResult(EndpointTestResult result, String retryKey) {
        PageNotice notice = resultFor(result, retryKey == null ? "" : retryKey);
        return retryKey != null ? notice : new PageNotice(notice.kind, notice.body, notice.title, null, null);
    }
}
