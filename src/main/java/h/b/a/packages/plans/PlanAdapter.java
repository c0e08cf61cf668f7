/*
 * Shows plan rows in a RecyclerView with price, name, type and status. A plan whose status is
 * exactly "Pending" gets a blinking status label and visible subscribe and delete buttons. Any
 * other status is shown as "Paid", with subscribe hidden and delete removed. Taps on the buttons
 * go by adapter position to two listeners, which the adapter reads at click time, so they can be
 * set after rows exist.
 */
package h.b.a.packages.plans;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import java.util.List;

import h.b.a.packages.plans.model.PlanItem;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    public List<PlanItem> plans;
    public Context context;
    public OnSubscribeListener subscribeListener;
    public OnDeleteListener deleteListener;

    /**
     * plans must not be null: getItemCount calls size() on it with no check.
     */
    public PlanAdapter(Context context, List<PlanItem> plans) {
        this.context = context;
        this.plans = plans;
    }

    // Binds a plan to its row; pending plans blink and can be deleted
    @Override
    public void onBindViewHolder(final PlanViewHolder holder, int position) {

        final PlanItem item = plans.get(position);
        holder.amountText.setText(item.getPrice());
        holder.nameText.setText(item.getName());
        holder.planText.setText(item.getType());
        holder.pendingText.setText(item.getStatus());
        // A recycled holder stops the blinking of the row it showed before
        if (holder.pendingAnimator != null) {
            holder.pendingAnimator.cancel();
            holder.pendingText.setBackground(null);
        }
        Log.d("TAG", "PRICE==" + item.getPrice());
        Log.d("TAG", "Name==" + item.getName());
        Log.d("TAG", "typt==" + item.getType());
        // getStatus() must be non-null here. The match is case-sensitive, so "pending" falls to
        // the Paid branch.
        if (item.getStatus().equals("Pending")) {

            holder.pendingText.setVisibility(View.VISIBLE);
            // ofInt with an ArgbEvaluator interpolates each colour channel rather than the raw
            // int. The label fades from white to transparent and back to white over 1500 ms, and
            // REVERSE with INFINITE plays that backwards and forwards until the animator is
            // cancelled.
            ObjectAnimator anim = ObjectAnimator.ofInt(holder.pendingText, "backgroundColor", Color.WHITE, Color.TRANSPARENT, Color.WHITE);
            anim.setDuration(1500);
            anim.setEvaluator(new ArgbEvaluator());
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.start();
            // Kept on the holder so that the next bind of this reused view can cancel it.
            holder.pendingAnimator = anim;

            holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Set on each pending bind because it captures this holder. The position is still read
            // at click time, so rows inserted or removed above are taken into account.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteListener != null){
                        int position = holder.getAdapterPosition();
                        if(position != RecyclerView.NO_POSITION){
                            deleteListener.onDelete(position);
                        }
                    }
                }
            });
        }else {
            holder.pendingText.setVisibility(View.VISIBLE);
            // Overwrites the status text set above, so any status other than Pending reads as
            // Paid.
            holder.pendingText.setText("Paid");
            // INVISIBLE keeps the subscribe button's space while GONE frees the delete button's. A
            // delete listener left from an earlier pending bind stays attached, but its button is
            // hidden.
            holder.subscribeButton.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    // Number of rows
    @Override
    public int getItemCount() {
        return plans.size();
    }

    // Inflates a plan row
    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.plist_custom, parent, false);
        return new PlanViewHolder(view);
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView planText, amountText, nameText, pendingText;
        public ImageView deleteButton;
        public Button subscribeButton;
        /**
         * Null until the holder first shows a pending plan. After cancel it still refers to the
         * old animator, and cancelling that again does nothing.
         */
        public ObjectAnimator pendingAnimator;

        public PlanViewHolder(View itemView) {
            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.txt_amt);
            planText = (TextView) itemView.findViewById(R.id.txt_plan);
            nameText = (TextView) itemView.findViewById(R.id.txt_p_name);
            subscribeButton = (Button) itemView.findViewById(R.id.btn_subscribe);
            deleteButton = (ImageView) itemView.findViewById(R.id.delet_btn);
            pendingText = (TextView) itemView.findViewById(R.id.txt_pending);
            // Set once per holder because it needs no item data, only the position at click time.
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check for a non-null listener
                    if (subscribeListener != null) {
                        // Get the selected item's position
                        int position = getAdapterPosition();
                        // Verify that the position is valid
                        if (position != RecyclerView.NO_POSITION) {
                            subscribeListener.onSubscribe(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of the tapped row; the caller maps it back to its plans list.
     */
    public interface OnSubscribeListener {
        void onSubscribe(int position);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public void setSubscribeListener(OnSubscribeListener listener) {
        this.subscribeListener = listener;
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }
}
