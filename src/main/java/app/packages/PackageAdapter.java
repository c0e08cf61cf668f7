/*
 * Fills a spinner-style list from PackageItem objects. getView and getDropDownView both hand off
 * to bindRow, so the closed view and the dropdown rows use the same custom_row_gotv layout with
 * name and price. Views found once are kept in a PackageViewHolder stored as the row's tag.
 */
package app.packages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alsatix.synex_glob.R;

import java.util.List;

public class PackageAdapter extends ArrayAdapter<PackageItem> {
    public LayoutInflater inflater;

    public PackageAdapter(Context context, int resource, int textViewResourceId, List<PackageItem> packageItemsList) {
        super(context, resource, textViewResourceId, packageItemsList);

    }

    public final View bindRow(View view, int i) {
        PackageViewHolder packageViewHolder = null;

        PackageItem currentItem = getItem(i);
        // A null view means there is no row to reuse, so a new one is inflated and its TextViews
        // are looked up once. Otherwise the holder saved in the tag is reused and only the texts
        // change.
        if (view == null) {
            packageViewHolder = new PackageViewHolder();
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and attachToRoot false. The layout ids given to the
            // constructor are not used for rows here.
            view = inflater.inflate(R.layout.custom_row_gotv, null, false);
            packageViewHolder.nameView = (TextView) view.findViewById(R.id.Package_name);
            packageViewHolder.priceView = (TextView) view.findViewById(R.id.Package_price);
            view.setTag(packageViewHolder);
        } else {
            packageViewHolder = (PackageViewHolder) view.getTag();
        }
        packageViewHolder.priceView.setText(currentItem.getPrice());
        packageViewHolder.nameView.setText(currentItem.getName());
        return view;
    }
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return bindRow(view, i);
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return bindRow(view, i);
    }
    public class PackageViewHolder{
        public TextView nameView;
        public TextView priceView;
    }
}
