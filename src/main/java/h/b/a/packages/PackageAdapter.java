/*
 * Shows PackageItem rows in a RecyclerView with money, plan and profit text, and reports row taps
 * by adapter position to an optional listener. The list is held by reference, so changes to it
 * appear only after the owner calls a notify method.
 */
package h.b.a.packages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {

    public List<PackageItem> packages;
    public Context context;
    public OnItemClickListener listener;

    /**
     * packages may be null; getItemCount then reports zero rows, so binding never runs.
     */
    public PackageAdapter(Context context, List<PackageItem> packages){
        this.context = context;
        this.packages = packages;
    }

    // Number of rows; shows a toast when no list was given
    @Override
    public int getItemCount() {
        if(packages == null){
            Toast.makeText(context,"Empty Package",Toast.LENGTH_LONG).show();
            return 0;
        }
        return packages.size();
    }

    // Binds a package to its row
    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        // position lies in 0 to getItemCount()-1, so the list is non-null here.
        PackageItem item = packages.get(position);

        holder.amountText.setText(item.getMoney());
        holder.planText.setText(item.getPlan());
        holder.profitText.setText(item.getProfit());
    }

    // Inflates a package row
    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.custom_all_packages,parent,false);
        return  new PackageViewHolder(view);
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder{

        public TextView profitText,amountText;
        public TextView planText;
        public PackageViewHolder(View itemView) {
            super(itemView);
            amountText = (TextView)itemView.findViewById(R.id.txt_money);
            planText = (TextView)itemView.findViewById(R.id.txt_partnership_plan);
            profitText = (TextView)itemView.findViewById(R.id.txt_profit);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setListener also covers rows already
                    // created. With no listener set, taps do nothing.
                    if(listener != null){
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION (-1) while the row is being
                        // removed or updates are pending; such taps are dropped.
                        if(position != RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's adapter position, an index into the list given to the constructor.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
