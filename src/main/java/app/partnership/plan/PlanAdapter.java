/*
 * Lists plan entries in a RecyclerView with amount, name, plan and status per row, and changes
 * each row's look by its status. A row whose status equals "Pending" gets a blinking status label
 * plus subscribe and delete controls; every other row shows "Paid" and hides both controls. Taps
 * reach OnSubscribeListener and OnDeleteListener as adapter positions. Each holder keeps its
 * running animator so that the next bind can stop the blink left by the row it showed before.
 */
package app.partnership.plan;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanHolder> {

    public OnSubscribeListener subscribeListener;
    public OnDeleteListener deleteListener;
    public Context context;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    public List<PlanEntry> items;

    public PlanAdapter(Context context, List<PlanEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return  items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PlanHolder holder, int position) {

        PlanEntry currentItem = items.get(position);

        holder.amountText.setText(currentItem.getAmount());
        holder.nameText.setText(currentItem.getName());
        holder.planText.setText(currentItem.getPlan());
        holder.pendingText.setText(currentItem.getStatus());
        // A recycled holder stops the blinking of the row it showed before
        if (holder.pendingAnimator != null) {
            holder.pendingAnimator.cancel();
            // Clearing the background removes the colour the animator left behind, so a Paid row
            // does not keep a half-faded label.
            holder.pendingText.setBackground(null);
        }

        // Exact, case-sensitive match; any other value, such as "pending", takes the Paid branch,
        // where its text is replaced by "Paid".
        if(currentItem.getStatus().equals("Pending")){
            holder.pendingText.setVisibility(View.VISIBLE);

            // blink the pending label between white and transparent
            ObjectAnimator animator = ObjectAnimator.ofInt(holder.pendingText,"backgroundColor",Color.WHITE,Color.TRANSPARENT,Color.WHITE);

            // One pass takes 1500 ms, going from white through transparent and back to white.
            // REVERSE then plays it backwards, which looks the same because the colour keys are
            // symmetric. INFINITE keeps it running until it is cancelled.
            animator.setDuration(1500);
            // ArgbEvaluator blends each colour channel separately; without it, ofInt would step
            // through the packed int values and flash unrelated colours.
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            // Stored so that the next bind of this holder can cancel it.
            holder.pendingAnimator = animator;
            holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Set again on every Pending bind; the position is read at tap time, so a holder that
            // has moved rows reports its current one.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            deleteListener.onDelete(position);
                        }
                    }
                }
            });
        }else{
            holder.pendingText.setVisibility(View.VISIBLE);
            // Every status other than "Pending" shows "Paid", overwriting the status text set
            // above.
            holder.pendingText.setText("Paid");
            // INVISIBLE keeps the subscribe button's space in the layout, while GONE removes the
            // delete icon's space.
            holder.subscribeButton.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.plist_custom, parent, false);
        return new PlanHolder(view);
    }

    public void setSubscribeListener(OnSubscribeListener listener){
        this.subscribeListener = listener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    public class PlanHolder extends RecyclerView.ViewHolder {

        public TextView amountText;
        public TextView planText;
        public TextView nameText;
        public Button subscribeButton;
        public ImageView deleteButton;
        public TextView pendingText;
        public ObjectAnimator pendingAnimator;

        public PlanHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.txt_amt);
            planText = itemView.findViewById(R.id.txt_plan);
            nameText = itemView.findViewById(R.id.txt_p_name);
            subscribeButton = itemView.findViewById(R.id.btn_subscribe);
            deleteButton = itemView.findViewById(R.id.delet_btn);
            pendingText = itemView.findViewById(R.id.txt_pending);
            // Set once per holder; whether it can be tapped depends on the visibility set in bind,
            // and taps that give NO_POSITION are dropped.
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (subscribeListener != null) {
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                subscribeListener.onSubscribe(position);
                            }
                        }
                }
            });
        }
    }

    public interface OnSubscribeListener{
        void onSubscribe(int position);
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }
}
