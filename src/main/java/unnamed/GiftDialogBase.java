/*
 * Common base for gift buy and sell dialogs: it keeps the gift and the application object. In
 * onCreate it sets the title to the gift name and loads the gift picture into ItemImage, so
 * subclass layouts must contain a GiftLoaderView with that id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.images.GiftLoaderView;
import com.lannetia.pokeristPitaya.R;

abstract class GiftDialogBase extends BaseDialog {
    protected final Item gift;

    public GiftDialogBase(Context context, Item gift) {
        super(context);

        this.gift = gift;
        // The application context is cast to GameApplication, giving subclasses access to the
        // player, protocol client and item catalog.
        app = (GameApplication)context.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        final Item item = gift;
        setTitle(item.getName());
        final int picId = item.getPicId();
        ((GiftLoaderView)findViewById(R.id.ItemImage)).setImageId(picId);
    }

    protected final GameApplication app;
}
