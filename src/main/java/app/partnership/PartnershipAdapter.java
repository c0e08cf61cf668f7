/*
 * Shows partnership plans in a RecyclerView, one inflated custom_partnership row per entry. On
 * each bind, the row's days, money, maximum, profit and plan text are copied from the matching
 * PartnershipPlanItem. Row taps go from the holder's click handler to the listener given to
 * setListener, which receives the row's adapter position. The list may be null: the constructor
 * then shows a long "Empty Package" toast and getItemCount reports zero rows, so no bind ever
 * runs.
 */
package app.partnership;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import java.util.ArrayList;

public class PartnershipAdapter extends RecyclerView.Adapter<PartnershipAdapter.PartnershipHolder> {

    /**
     * Kept by reference, not copied, so changes to the caller's list appear only after the adapter
     * is notified.
     */
    public ArrayList<PartnershipPlanItem> items;
    public Context context;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    public OnPartnershipClickListener listener;

    public PartnershipAdapter(Context context, ArrayList<PartnershipPlanItem> items) {
        this.context = context;
        this.items = items;
        if(items == null){
            Toast.makeText(context,"Empty Package",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        if(items == null){
            return 0;
        }else{
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PartnershipHolder holder, int position) {
        // Each line looks up the same position again; it always lies in 0 to size-1 because
        // getItemCount set the bound.
        holder.daysText.setText(items.get(position).getDays());
        holder.moneyText.setText(items.get(position).getMoney());
        holder.maxText.setText(items.get(position).getMaxMoney());
        holder.profitText.setText(items.get(position).getProfit());
        holder.planText.setText(items.get(position).getPlan());
    }

    @NonNull
    @Override
    public PartnershipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_partnership, parent, false);
        return new PartnershipHolder(view);
    }

    public interface OnPartnershipClickListener {
        void onItemClick(int position);
    }
    public void setListener(OnPartnershipClickListener listener) {
        this.listener = listener;
    }

    public class PartnershipHolder extends RecyclerView.ViewHolder {

        public TextView moneyText;
        public TextView maxText;
        public TextView daysText;
        public TextView profitText;
        public TextView planText;

        public PartnershipHolder(@NonNull final View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.txt_money);
            maxText = itemView.findViewById(R.id.txt_money_max);
            daysText = itemView.findViewById(R.id.txt_days);
            profitText = itemView.findViewById(R.id.txt_profit);
            planText = itemView.findViewById(R.id.txt_partnership_plan);

            // One handler per holder, set once at creation; it reads the position at tap time, so
            // a recycled holder reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener != null){

                        int position = getAdapterPosition();
                        // NO_POSITION comes back when the row was removed or a layout is pending;
                        // such taps are dropped instead of passing -1 on.
                        if(position != RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }
                }
            });

        }
    }
}
