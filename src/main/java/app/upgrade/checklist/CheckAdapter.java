/*
 * Binds CheckOption rows from the items list into custom_check cards in a RecyclerView. Each card
 * has an amount, a plan name, a status label, a subscribe button and a delete icon. The holder
 * wires the subscribe button once, while onBindViewHolder sets the delete handler and starts or
 * stops a per-holder ObjectAnimator depending on status. Taps reach the SubscribeListener or
 * CancelListener set through their setters as the row's adapter position, and with no listener set
 * a tap does nothing.
 */
package app.upgrade.checklist;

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

import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import java.util.List;

/**
 * Checklist of subscriptions. A "Pending" row blinks, shows a delete button and keeps subscribe.
 * Any other status shows "Paid" and hides subscribe and delete.
 */
public class CheckAdapter  extends RecyclerView.Adapter<CheckAdapter.CheckViewHolder> {

    public Context context;
    public List<CheckOption> items;
    public SubscribeListener subscribeListener;
    public CancelListener cancelListener;




    public class CheckViewHolder extends RecyclerView.ViewHolder{

        public TextView amountView,planNameView,pendingView;
        public Button subscribeButton;
        public ImageView deleteButton;
        /**
         * The animator started for the last Pending row this holder showed. It is kept so the next
         * bind can cancel it, and it stays set after being cancelled.
         */
        public ObjectAnimator pendingAnimator;

        public CheckViewHolder(View itemView) {
            super(itemView);

            amountView = (TextView)itemView.findViewById(R.id.txt_amt);
            planNameView = (TextView)itemView.findViewById(R.id.txt_p_name);
            subscribeButton = (Button) itemView.findViewById(R.id.btn_subscribe);
            deleteButton = (ImageView)itemView.findViewById(R.id.delet_btn);
            pendingView = (TextView)itemView.findViewById(R.id.txt_pending);

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(subscribeListener != null)
                    {
                       // Read at tap time so the index matches the current items list even after
                       // rows move. NO_POSITION drops the tap.
                       int position = getAdapterPosition();
                       if(position!= RecyclerView.NO_POSITION)
                       {
                           subscribeListener.onSubscribe(position);

                       }
                    }
                }
            });
        }
    }
    public CheckAdapter(Context context, List<CheckOption> items)
    {
        this.context = context;
        // Kept by reference and must be non-null, since getItemCount calls size on it.
        this.items = items;
    }


    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.custom_check,
                parent, false);

        return new CheckViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int pos) {

        holder.amountView.setText(items.get(pos).getPrice());
        holder.planNameView.setText(items.get(pos).getName());
        // The label first shows the raw status text. For rows that are not Pending it is
        // overwritten with Paid below.
        holder.pendingView.setText(items.get(pos).getStatus());
        // A recycled holder stops the blinking of the row it showed before
        if (holder.pendingAnimator != null) {
            holder.pendingAnimator.cancel();
            // Clears the color the cancelled animation left behind, so a holder reused after a
            // Pending row does not keep that color on a Paid row.
            holder.pendingView.setBackground(null);
        }

        // The comparison is exact and case-sensitive, so any other spelling falls into the Paid
        // branch. Status must be non-null or this call throws.
        if(items.get(pos).getStatus().equals("Pending"))
        {
            holder.pendingView.setVisibility(View.VISIBLE);
            // blink the pending label between white and transparent
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(holder.pendingView,"backgroundColor",Color.WHITE,Color.TRANSPARENT,Color.WHITE);
            // One pass goes white to transparent to white over 1500 ms. REVERSE then plays it
            // backwards, and INFINITE repeats it until the next bind cancels it.
            objectAnimator.setDuration(1500);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.start();
            holder.pendingAnimator = objectAnimator;
            holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);

            // The handler is replaced on every Pending bind and reads the position at tap time, so
            // it does not point at an earlier row's index.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(cancelListener != null)
                    {
                        int position = holder.getAdapterPosition();

                        if(position!= RecyclerView.NO_POSITION)
                        {
                            cancelListener.onCancel(position);
                        }
                    }
                }
            });
        }
        else
        {
            holder.pendingView.setVisibility(View.VISIBLE);
            holder.pendingView.setText("Paid");
            holder.subscribeButton.setVisibility(View.INVISIBLE);
            // GONE takes the delete icon out of the layout, while INVISIBLE on subscribe still
            // reserves its space.
            holder.deleteButton.setVisibility(View.GONE);
        }


    }

    public void setSubscribeListener(SubscribeListener listener)
    {
        this.subscribeListener = listener;
    }

    public void setCancelListener(CancelListener listener)
    {
        this.cancelListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface  SubscribeListener{
        void onSubscribe(int position);
    }

    public interface CancelListener
    {
        void onCancel(int position);
    }



}
