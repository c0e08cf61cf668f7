/*
 * Binds Product cards from custom_higher_purchase into a RecyclerView. onBindViewHolder sets the
 * brand and price text and loads the image with Picasso from baseUrl plus the product's image
 * field. Each holder puts one click handler on the whole card; it finds the tapped product by
 * adapter position and starts SecondValvaVioActivity with four String extras.
 */
package app.valvavio.products;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.services.higherpurchase.SecondValvaVioActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Product list for hire purchase. Each card shows the brand and price, and a tap opens
 * SecondValvaVioActivity for that product.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    public Context context;
    public List<Product> products;
    /**
     * Prepended as it is to each product's image field, so that field supplies everything after
     * the scheme.
     */
    public String baseUrl = "http://";

    public ProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }



    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView amount;
        public ImageView image;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.imgProduct);
            name = (TextView)itemView.findViewById(R.id.txtProductName);
            amount = (TextView)itemView.findViewById(R.id.txtProductAmmount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time so the product matches the current list. NO_POSITION means
                    // the holder has left the adapter, and the tap is ignored.
                    int position = getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION){
                        products.get(position);

                        Intent intent = new Intent(context, SecondValvaVioActivity.class);
                        intent.putExtra("product_image", products.get(position).getImage());
                        // The product_name extra carries the description, not the brand shown on
                        // the card.
                        intent.putExtra("product_name",products.get(position).getDescription());
                        intent.putExtra("product_amount",products.get(position).getPrice());
                        intent.putExtra("product_id",products.get(position).getProductId());
                        // Lets startActivity work when context is not an Activity; the screen then
                        // starts in a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);


                    }
                }
            });
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View v = LayoutInflater.from(context).inflate(R.layout.custom_higher_purchase, parent, false);

        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int pos) {
        holder.name.setText(products.get(pos).getBrand());
        holder.amount.setText(products.get(pos).getPrice());
        // String concatenation turns a null image field into the text null after the prefix.
        RequestCreator builder = Picasso.with(context).load(baseUrl+products.get(pos).getImage());
        // The sc drawable is set before into(holder.image) starts the load.
        builder.placeholder(R.drawable.sc);
        builder.into(holder.image);

    }

    @Override
    public int getItemCount() {
        // products must be non-null, because size is called on it without a check.
        return products.size();
    }
}
