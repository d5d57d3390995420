/*
 * Process-wide queue that shows BaseDialogs one at a time. addDialog appends, and showDialog moves
 * the head into a static slot and shows it. That dialog's dismiss listener empties the slot, saves
 * an empty upgrade-VIP value and calls showDialog again. Once the queue is empty, showDialog calls
 * the listener's lastClick, which tells the caller the chain has ended.
 */
package com.renvevik.china.common_ui.dialog;

import android.content.DialogInterface;

import com.renvevik.china.common.utils.SaveManager;

import java.util.ArrayList;

public class OrderDialogManager
{

    private static OrderDialogManager instance;
    private ArrayList<BaseDialog> mrBaseDialogs = new ArrayList<>();//订单弹框
    private static BaseDialog mrBaseDialog;
    private LastClickListener listener;
    private int count;

    private OrderDialogManager()
    {
    }

    public int getCount(){
        return mrBaseDialogs.size();
    }

    /**
     * Creation is synchronized on the class, so concurrent first calls all get the same instance.
     */
    public static OrderDialogManager getInstance()
    {
        synchronized (OrderDialogManager.class)
        {
            if(null==instance)
            {
                instance = new OrderDialogManager();
            }
        }

        return instance;
    }

    public void addDialog(BaseDialog mrBaseDialog)
    {
        mrBaseDialogs.add(mrBaseDialog);
    }

    /**
     * Returns without effect for a null listener, and also while a dialog holds the slot, so
     * queued dialogs wait until the current one is dismissed.
     */
    public void showDialog(LastClickListener listener)
    {
        if(listener==null)
        {
            return;
        }

        if(mrBaseDialogs.size()>0)
        {
            if(null==mrBaseDialog)
            {
                mrBaseDialog = mrBaseDialogs.remove(0);
                // When this dialog is dismissed, the slot is cleared and the next one is
                // shown, also when it was already showing before its turn came.
                mrBaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        mrBaseDialog = null;
                        SaveManager.getInstance().saveUpGradeVipDialog("");
                        showDialog(listener);
                    }
                });
                if (!mrBaseDialog.isShowing()){
                    mrBaseDialog.show();
                }
            }
        }else
        {
            listener.lastClick();
        }
    }

}
