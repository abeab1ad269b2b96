/*
 * Passes its fixed BannerType to the owning SaveFinishDialogFragment's onToolSelected callback on
 * each click, and does nothing when the callback is null. Owner and tool are set at construction,
 * so each tool button needs its own instance.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ToolSelectClickListener implements View.OnClickListener {
    public final SaveFinishDialogFragment owner;
    public final SaveFinishDialogFragment.BannerType tool;

    public ToolSelectClickListener(SaveFinishDialogFragment owner, SaveFinishDialogFragment.BannerType tool) {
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
