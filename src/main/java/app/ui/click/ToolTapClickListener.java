/*
 * Forwards its BannerType to SaveFinishDialogFragment.onToolSelected on click, exactly as
 * ToolSelectClickListener does. It has the same fields, the same null check and the same callback,
 * so both classes make the same call for the same tool.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ToolTapClickListener implements View.OnClickListener {
    public final SaveFinishDialogFragment owner;
    public final SaveFinishDialogFragment.BannerType tool;

    public ToolTapClickListener(SaveFinishDialogFragment owner, SaveFinishDialogFragment.BannerType tool) {
        this.owner = owner;
        this.tool = tool;
    }

    @Override
    public final void onClick(View view) {
        SaveFinishDialogFragment fragment = this.owner;
        SaveFinishDialogFragment.BannerType selectedTool = this.tool;
        int index = SaveFinishDialogFragment.DEFAULT_INDEX;
        Function1 onToolSelected = fragment.onToolSelected;
        if (onToolSelected != null) {
            onToolSelected.invoke(selectedTool);
        }

    }
}
