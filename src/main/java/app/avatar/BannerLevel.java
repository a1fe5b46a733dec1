package app.avatar;

import com.peltato.console.R;

/**
 * Severity of a banner or inline notice ({@link Notice}, {@link PageNotice}), from plain
 * information to an error. Each level carries the colour pair it is drawn with: {@link #foreground}
 * for the icon, text and action, {@link #background} for the soft tint behind them.
 */
public enum BannerLevel {
    INFO(R.color.info, R.color.info_soft),
    SUCCESS(R.color.success, R.color.success_soft),
    WARNING(R.color.warning, R.color.warning_soft),
    DANGER(R.color.danger, R.color.danger_soft);

    /** Colour resource of the icon, text and action. */
    public final int foreground;

    /** Colour resource of the tint behind them. */
    public final int background;

    BannerLevel(int foreground, int background) {
        this.foreground = foreground;
        this.background = background;
    }
}
