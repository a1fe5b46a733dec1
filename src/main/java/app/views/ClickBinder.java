package app.views;

/**
 * The click and visibility helpers of {@link app.ui.click.ClickBinder}, under the name some
 * callers import; every method is inherited from there.
 */
public final class ClickBinder extends app.ui.click.ClickBinder {

    private ClickBinder() {
    }
}
