/*
 * Decides whether a step delta is written to the current hour's row. It caches two inputs at
 * construction: the persisted keep-service flag and StepHelper's not-bound-or-bind-day check. A
 * write goes ahead when either is true and the delta is non-zero. setCanKeep updates the cached
 * and stored flag together. setFristDayBindMiOrNotBind must be called to refresh the bind result,
 * since it is otherwise fixed for this object's lifetime.
 */
package com.renvevik.china.YoubangHealth.stepservice.step;

import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.KeepLiveDataManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StepKeepHelper {
    private boolean canKeep = false;
    private SimpleDateFormat simpleDateFormat2;
    private boolean isFristDayBindMiOrNotBind = true;

    public StepKeepHelper() {
        // Hour stamp matching the key StepHelper.saveStepToSqliteByHour reads and writes.
        simpleDateFormat2 = new SimpleDateFormat("yyyyMMddHH");
        canKeep = KeepLiveDataManager.getInstance().getKeepService();
        isFristDayBindMiOrNotBind = StepHelper.isFristDayBindMiOrNotBind();
    }

    public void setCanKeep(boolean keep) {
        canKeep = keep;
        KeepLiveDataManager.getInstance().setKeepService(keep);
    }

    public void setFristDayBindMiOrNotBind() {
        this.isFristDayBindMiOrNotBind = StepHelper.isFristDayBindMiOrNotBind();
    }

    /**
     * @param newStep
     * @return 成功：true
     * 失败：false
     */
    public boolean saveStepToSqlite(int newStep, DatabaseUtil mDatabaseUtil) throws Exception {
        // Both switches off blocks the write, and a zero delta is skipped too. Either skip returns
        // false without touching the database.
        if (!canKeep && !isFristDayBindMiOrNotBind) {
            return false;
        } else if (0 == newStep) {
            return false;
        } else {
            String qstepDate_S2 = simpleDateFormat2.format(new Date());
            StepHelper.saveStepToSqliteByHour(newStep, qstepDate_S2, mDatabaseUtil);
            return true;
        }
    }

    /**
     * 始终返回 false
     *
     * @param newStep
     * @return
     */
    public boolean writeStepToYestoday(int newStep, DatabaseUtil mDatabaseUtil) {
        // Arguments are ignored and no row is written.
        return false;
    }
}
