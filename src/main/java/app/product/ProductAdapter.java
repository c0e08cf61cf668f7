/*
 * Shows product tiles in a RecyclerView, each an inflated custom_product row with a product image
 * and a logo taken from the matching ProductEntry. A tap opens a screen chosen only by the row's
 * position: positions 0 to 5 start MobileItem, MobileBundle, TvSubscription, ExamPin,
 * ElectricityBill and Ecommerce, in that order. So the order of entries in the list passed in must
 * match that screen order, and the list can hold at most six entries.
 */
package app.product;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.products.items.eCommerce.Ecommerce;
import com.alsatix.synex_glob.products.items.electricityBill.ElectricityBill;
import com.alsatix.synex_glob.products.items.examPin.ExamPin;
import com.alsatix.synex_glob.products.items.mobileAirtimePopUp.MobileItem;
import com.alsatix.synex_glob.products.items.mobileBundle.MobileBundle;
import com.alsatix.synex_glob.products.items.tvSubscription.TvSubscription;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    public Context context;
    /**
     * Must not be null, because getItemCount calls size on it; it is kept by reference, not
     * copied.
     */
    public ArrayList<ProductEntry> items;

    public ProductAdapter(Context context, ArrayList<ProductEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // Both values are drawable resource ids, passed straight to setImageResource.
        holder.productImage.setImageResource(items.get(position).getProductImage());
        holder.logoImage.setImageResource(items.get(position).getLogoImage());
    }


    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_product, parent, false);
        return new ProductHolder(view);
    }

    /**
     * Static, so it holds no adapter reference; the click handler needs only the row position and
     * the view's context.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public ImageView logoImage;
        public ProductHolder(@NonNull final View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            productImage = itemView.findViewById(R.id.imgProduct);
            logoImage = itemView.findViewById(R.id.imgLogo);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;

                    // each list position opens its product screen
                    switch (getAdapterPosition()){
                        case RecyclerView.NO_POSITION:
                            return;
                        case 0:
                            intent = new Intent(v.getContext(),MobileItem.class);
                            break;
                        case 1:
                            intent = new Intent(v.getContext(),MobileBundle.class);
                            break;
                        case 2:
                            intent = new Intent(v.getContext(),TvSubscription.class);
                            break;
                        case 3:
                            intent = new Intent(v.getContext(),ExamPin.class);
                            break;
                        case 4:
                            intent = new Intent(v.getContext(), ElectricityBill.class);
                            break;
                        case 5:
                            intent = new Intent(v.getContext(), Ecommerce.class);
                            break;
                        default:
                            // Reached from position 6 upward, so a seventh entry throws on tap
                            // instead of opening a screen.
                            throw new IllegalStateException("Unexpected value: " + getAdapterPosition());
                    }
                    // Started from the tapped view's own context.
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
