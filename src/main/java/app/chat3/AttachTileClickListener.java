package app.chat3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

/** A tile of the attach sheet: closes the sheet, then hands the tile's option to [onPick] (kind 0). */
public final class AttachTileClickListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;
    private final Function1 onPick;
    private final AttachOption option;
    public final int kind;

    public AttachTileClickListener(BottomSheetDialog dialog, Function1 onPick, AttachOption option, int kind) {
        this.dialog = dialog;
        this.onPick = onPick;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        onPick.invoke(option);
    }
}
