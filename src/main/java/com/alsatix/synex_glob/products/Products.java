/*
 * onCreate sets up the grid and fills the tile list once. The list stays in a field for as long as
 * the adapter uses it, and each entry pairs a picture drawable with a logo drawable.
 */
package com.alsatix.synex_glob.products;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import app.product.ProductAdapter;
import app.product.ProductEntry;

import java.util.ArrayList;

/**
 * Shows the six product tiles; the adapter opens each tile's screen by its position.
 */
public class Products extends OptionMenu {
    public RecyclerView recyclerView;
    public ArrayList<ProductEntry> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        // The theme must supply an action bar, because the result is used directly to show the Up
        // arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recyclerViewProducts);
        // With two columns the six tiles fill three rows: positions 0 and 1 form the first row,
        // and 4 and 5 the last.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The order must match the positions ProductAdapter opens.
        items = new ArrayList<>();
        // Going by the drawable names, position 0 is airtime and position 5 is e-commerce.
        items.add(new ProductEntry(R.drawable.product_airtime, R.drawable.logo_airtime));
        items.add(new ProductEntry(R.drawable.product_data, R.drawable.logo_data));
        items.add(new ProductEntry(R.drawable.product_tv, R.drawable.logo_tv));
        items.add(new ProductEntry(R.drawable.product_exam, R.drawable.logo_exam));
        items.add(new ProductEntry(R.drawable.product_electricity, R.drawable.logo_electricity));
        items.add(new ProductEntry(R.drawable.product_ecommerce, R.drawable.logo_ecommerce));
        recyclerView.setAdapter(new ProductAdapter(this, items));
    }
}
