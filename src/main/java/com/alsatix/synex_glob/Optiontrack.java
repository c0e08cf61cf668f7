package com.alsatix.synex_glob;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The options menu of the track screen: the sign-out item of OptionMenu and the saved tracking
 * details (Idtrack).
 */
public class Optiontrack extends OptionMenu {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The parent's items are added first, so the track item joins the sign-out entry instead
        // of replacing it.
        super.onCreateOptionsMenu( menu );
        getMenuInflater().inflate( R.menu.track_menu, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ( item.getItemId() == R.id.track_details ) {
            startActivity( new Intent( this, Idtrack.class ) );
            return true;
        }
        // Every other item, sign-out included, is left to OptionMenu.
        return super.onOptionsItemSelected( item );
    }
}
