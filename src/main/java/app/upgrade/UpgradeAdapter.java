/*
 * Shows PlanDetails rows in a RecyclerView, each with money, plan name and percent texts and an
 * upgrade button. onCreateViewHolder inflates custom_upgrade, and the holder wires the button
 * once, while onBindViewHolder only sets the texts from the plans list. A tap reaches the
 * UpgradeListener given through setListener as the row's adapter position, which the caller maps
 * back into its own plans list.
 */
package app.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import java.util.ArrayList;

public class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.UpgradeViewHolder>{

    public Context context;
    public ArrayList<PlanDetails> plans;
    public UpgradeListener listener;

    /**
     * Looks up its views once for each inflated row and attaches the click handler there, so
     * binding the row to another position needs no new listener.
     */
    public class UpgradeViewHolder extends RecyclerView.ViewHolder {

        public TextView moneyView,percentView,planView;
        public Button upgradeButton;

        public UpgradeViewHolder(View itemView) {
            super(itemView);

            moneyView = (TextView)itemView.findViewById(R.id.txt_money);
            percentView = (TextView)itemView.findViewById(R.id.percent);
            planView = (TextView)itemView.findViewById(R.id.txt_partnership_plan);

            LinearLayout upgrade_layout = (LinearLayout)itemView.findViewById(R.id.layout);
            upgradeButton = (Button)itemView.findViewById(R.id.upgrade_btn);

            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null )
                    {
                        // The position is read when the tap happens, not when the row was bound,
                        // so it stays correct after items move. NO_POSITION means the holder is no
                        // longer tied to an adapter item, and the tap is dropped.
                        int position = getAdapterPosition();

                        if(position !=  RecyclerView.NO_POSITION)
                        {
                            listener.onUpgrade(position);

                        }
                    }
                }
            });
        }
    }
    public UpgradeAdapter(Context context,ArrayList<PlanDetails> plans)
    {
        this.context = context;
        // The list is kept by reference, so later changes to it show up after a notify call. It
        // may be null, which getItemCount handles.
        this.plans = plans;


    }

    @Override
    public UpgradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.custom_upgrade,
                parent, false);

        return new UpgradeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UpgradeViewHolder holder, int pos) {

        holder.moneyView.setText(plans.get(pos).getMoney());
        holder.planView.setText(plans.get(pos).getPlanName());
        holder.percentView.setText(plans.get(pos).getPercent());

    }

    public void setListener(UpgradeListener adapterListener)
    {
        this.listener = adapterListener;
    }

    @Override
    public int getItemCount() {
        // Each call while plans is null shows a long Toast and reports zero rows, and RecyclerView
        // can call this more than once.
        if(plans==null)
        {
            Toast.makeText(context,"You have no package plan yet please subscribe",Toast.LENGTH_LONG).show();
            return 0;
        }
        return plans.size();
    }

    public interface UpgradeListener
    {

        void onUpgrade(int position);

    }
}
