/*
 * Renders a user's task records in a recycler list, choosing one of two bindings by the type fixed
 * at construction. Types 6 and 8 fill a compact row with date, score and task name. Every other
 * type fills a row with date, name, description, a success or failure label and a matching icon,
 * and the result code that counts as success depends on the type. The layout id passed in must
 * hold the views that the chosen binding writes to. getPositionForSection lets a caller find the
 * first item whose letter matches a given string.
 */
package com.renvevik.china.YoubangHealth.active.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.MyNewTaskBean;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;

import java.util.List;

/*
     *
     * 我的任务中的适配器，需要根据不同的类型显示不同的内容


*/


public class NewMyTaskAdapter extends BaseRecycleAdapter<MyNewTaskBean> {

    /**
     * Set once in the constructor and read for every row, so all rows of one adapter share the
     * same binding and the same success rule.
     */
    private int type;

    public NewMyTaskAdapter(List<MyNewTaskBean> mList, int layoutId, int type) {
        super(mList, layoutId);
        this.type = type;
    }


    @Override
    /*
       *
       * 这根据列表的显示的数据类型进行显示相应的列表
       * */
    protected void convert(BaseRecycleViewHolder holder, MyNewTaskBean newTaskBean, List<MyNewTaskBean> mList,
                           int vietype) {
        // The vietype argument is not consulted; only the adapter-wide type decides the binding.
        if (type == 6 || type == 8) {
            showNewTask(holder, newTaskBean);
        } else {
            setNormal(holder, newTaskBean, type);
        }

    }


    private void setNormal(BaseRecycleViewHolder holder, MyNewTaskBean normalTask, int type) {

        // 显示日期
        holder.setText(R.id.date, normalTask.getReturnEndDate());
        // 类型7时显示分值，其他类型不处理分值
        if (type == 7) {
            // Other types never touch the stars view, so on those rows it keeps whatever
            // visibility it already had.
            if (normalTask.getResult() == 2) {
                holder.setText(R.id.stars, "+" + normalTask.getStars());
                holder.setVisibility(R.id.stars, View.VISIBLE);
            } else {
                // 隐藏但保留占位
                holder.setVisibility(R.id.stars, View.INVISIBLE);
            }
        }
        ImageView ivStatus = holder.getView(R.id.iv_img);
        //标题
        holder.setText(R.id.tv_name, normalTask.getTaskName());
        holder.setText(R.id.tv_des, normalTask.getTaskDes());

        // These defaults mean success; case 3 sets only the icon on success, so its label comes
        // from this initial value.
        String result = "挑战成功";
        int resId = R.drawable.ic_success_task;
        // Example: type 1 with result 1 shows success, type 3 with result 1 shows failure, and
        // type 5 with result 2 falls to the default branch and shows success.
        switch (type) {
            case 1:
            case 2: {
                // 结果为1时成功
                if (normalTask.getResult() == 1) {
                    resId = R.drawable.ic_success_task;
                    result = "挑战成功";
                } else {
                    resId = R.drawable.ic_failed_task;
                    result = "挑战失败";
                }
                break;
            }
            case 3: {
                // 结果为0时成功
                if (normalTask.getResult() == 0) {
                    resId = R.drawable.ic_success_task;
                } else {
                    resId = R.drawable.ic_failed_task;
                    result = "挑战失败";
                }
                break;
            }
            case 7: {
                // 结果为2时成功，其他的都为挑战失败
                if (normalTask.getResult() == 2) {
                    resId = R.drawable.ic_success_task;
                    result = "挑战成功";
                } else {
                    resId = R.drawable.ic_failed_task;
                    result = "挑战失败";
                }
                break;
            }
            default:
                if (normalTask.getResult() == 2) {
                    resId = R.drawable.ic_success_task;
                    result = "挑战成功";
                } else {
                    resId = R.drawable.ic_failed_task;
                    result = "挑战失败";
                }
                break;
        }

        //显示任务状态，图片显示
        holder.setText(R.id.tv_static, result);
        ivStatus.setImageResource(resId);

    }


    /**
     * Scans the items in order and returns the index of the first whose letter equals str, or -1
     * when none matches, as with an empty list; each item's letter must be non-null.
     */
    public int getPositionForSection(String str){
        for (int i=0 ; i<getItemCount() ; i++){
            if (mList.get(i).getLetter().equals(str)){
                return i;
            }
        }
        return -1;
    }


    /**
     * Uses the view ids task_date, task_price and task_des, which differ from those in setNormal,
     * so the layout for types 6 and 8 must contain them; for example, 5 stars shows as "+5".
     */
    private void showNewTask(BaseRecycleViewHolder holder, MyNewTaskBean normalTask) {
        // 显示日期
        holder.setText(R.id.task_date, normalTask.getReturnEndDate());
        // 显示分值
        holder.setText(R.id.task_price, "+" + normalTask.getStars());
        //标题
        holder.setText(R.id.task_des, normalTask.getTaskName());

    }


}
