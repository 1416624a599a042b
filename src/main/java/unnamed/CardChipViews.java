/*
 * Builds and updates card and chip drawables cut from one sprite sheet, whose bitmap and XML
 * layout are loaded on first use and kept in a static field. A card drawable holds three
 * alternative layers: the plain face, the face with a highlight overlay, and the face with a dark
 * overlay. The select, dim and reset helpers switch between these layers. setCardFace points all
 * three layers at the same card sprite, and setChipValue shows the smallest listed chip that
 * covers an amount.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.lannetia.pokeristPitaya.R;

public final class CardChipViews {

    /**
     * Built once by initResources and used as the source of every card and chip drawable created
     * afterwards.
     */
    private static SpriteSheetDrawable sharedDrawable;

    private static final int[] chipIds = new int[]{
            R.id.chip_0, R.id.chip_1, R.id.chip_2, R.id.chip_5, R.id.chip_10, R.id.chip_20,
            R.id.chip_25, R.id.chip_50, R.id.chip_100, R.id.chip_250, R.id.chip_500, R.id.chip_1000,
            R.id.chip_2000, R.id.chip_5000, R.id.chip_10000, R.id.chip_20000, R.id.chip_50000,
            R.id.chip_100000, R.id.chip_1000000
    };

    /**
     * Parallel to chipIds: entry i is the amount drawn by sprite chipIds[i]. The list is ascending
     * because setChipValue stops at the first entry not below the amount.
     */
    private static final int[] chipValues = new int[]{
            0, 1, 2, 5, 10, 20, 25, 50, 100, 250, 500,
            1000, 2000, 5000, 10000, 20000, 50000, 100000, 1000000
    };

    /**
     * Card sprite ids indexed first by suit ordinal, then by rank ordinal; slot 1 of each full row
     * holds 0, and row 0 has a single entry.
     */
    private static final int[][] seatButtonIds = new int[5][];

    static {
        seatButtonIds[0] = new int[]{R.id.kb_m};
        seatButtonIds[1] =
                new int[]{R.id.kb_m, 0, R.id.kb_1_02, R.id.kb_1_03, R.id.kb_1_04, R.id.kb_1_05, R.id.kb_1_06, R.id.kb_1_07,
                        R.id.kb_1_08, R.id.kb_1_09, R.id.kb_1_10, R.id.kb_1_11, R.id.kb_1_12, R.id.kb_1_13, R.id.kb_1_14};
        seatButtonIds[2] =
                new int[]{R.id.kb_m, 0, R.id.kb_2_02, R.id.kb_2_03, R.id.kb_2_04, R.id.kb_2_05, R.id.kb_2_06, R.id.kb_2_07,
                        R.id.kb_2_08, R.id.kb_2_09, R.id.kb_2_10, R.id.kb_2_11, R.id.kb_2_12, R.id.kb_2_13, R.id.kb_2_14};
        seatButtonIds[3] =
                new int[]{R.id.kb_m, 0, R.id.kb_3_02, R.id.kb_3_03, R.id.kb_3_04, R.id.kb_3_05, R.id.kb_3_06, R.id.kb_3_07,
                        R.id.kb_3_08, R.id.kb_3_09, R.id.kb_3_10, R.id.kb_3_11, R.id.kb_3_12, R.id.kb_3_13, R.id.kb_3_14};
        seatButtonIds[4] =
                new int[]{R.id.kb_m, 0, R.id.kb_4_02, R.id.kb_4_03, R.id.kb_4_04, R.id.kb_4_05, R.id.kb_4_06, R.id.kb_4_07,
                        R.id.kb_4_08, R.id.kb_4_09, R.id.kb_4_10, R.id.kb_4_11, R.id.kb_4_12, R.id.kb_4_13, R.id.kb_4_14};
    }

    public static Drawable createCardDrawable(Resources resources) {
        initResources(resources);

        // The selector built at the end takes this plain card as layer 0, the highlighted pair as
        // layer 1 and the dimmed pair as layer 2. That order is what select(0), select(1) and
        // select(2) below rely on.
        SpriteSheetDrawable base = new SpriteSheetDrawable(sharedDrawable);
        SpriteSheetDrawable card = new SpriteSheetDrawable(sharedDrawable);

        SpriteSheetDrawable dim = new SpriteSheetDrawable(sharedDrawable);
        dim.selectSprite(R.id.card_dark);

        // The dark sprite comes second so it draws over the card face, since later LayerDrawable
        // entries draw on top.
        Drawable dimCard = new LayerDrawable(new Drawable[]{card, dim});

        SpriteSheetDrawable selected = new SpriteSheetDrawable(sharedDrawable);

        SpriteSheetDrawable highlight = new SpriteSheetDrawable(sharedDrawable);
        highlight.selectSprite(R.id.card_highlight);

        Drawable selectedCard = new LayerDrawable(new Drawable[]{selected, highlight});

        return new LayerSelectorDrawable(base, selectedCard, dimCard);
    }

    public static void setCardFace(ImageView card, Card cardObj, boolean isUser) {
        // The casts below assume the exact layer structure built by createCardDrawable. In each
        // layered pair, the face sprite is drawable 0.
        int spriteId = seatButtonIds[cardObj.getSuit().ordinal()][cardObj.getRank().ordinal()];
        LayerSelectorDrawable drawable = (LayerSelectorDrawable) card.getDrawable();
        ((SpriteSheetDrawable) drawable.getLayer(0)).selectSprite(spriteId);
        ((SpriteSheetDrawable) ((LayerDrawable) drawable.getLayer(1)).getDrawable(0)).selectSprite(spriteId);
        ((SpriteSheetDrawable) ((LayerDrawable) drawable.getLayer(2)).getDrawable(0)).selectSprite(spriteId);

        // Returns to layer 0 so a newly set face starts neither selected nor dimmed.
        resetCard(card);
    }

    public static void selectCard(ImageView card) {
        ((LayerSelectorDrawable) card.getDrawable()).select(1);
    }

    public static void dimCard(ImageView card) {
        ((LayerSelectorDrawable) card.getDrawable()).select(2);

        card.invalidate();
    }

    public static void resetCard(ImageView card) {
        ((LayerSelectorDrawable) card.getDrawable()).select(0);
    }

    public static void clearCard(ImageView card) {
        ((LayerSelectorDrawable) card.getDrawable()).select(0);
    }

    public static Drawable createChipDrawable(Resources resources) {
        initResources(resources);

        return new SpriteSheetDrawable(sharedDrawable);
    }

    public static Bitmap loadBitmap(Resources resources, int id) {
        TypedValue outValue = new TypedValue();
        resources.getValue(id, outValue, false);
        int density = outValue.density;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Setting the target density to the resource's own density keeps BitmapFactory from
        // scaling the decoded bitmap to the screen density.
        opts.inTargetDensity = density;

        return BitmapFactory.decodeResource(resources, id, opts);
    }

    private static void initResources(Resources resources) {
        // Only the first call builds the sheet; the Resources passed on later calls are not used.
        if (sharedDrawable == null) {
            sharedDrawable = new SpriteSheetDrawable(resources,
                    loadBitmap(resources, R.drawable.cards_and_chips),
                    R.xml.cards_and_chips);
        }
    }

    public static void setChipValue(View sprite, long value) {
        int i = 0;

        // Example: an amount of 30 passes 0 through 25 and stops at index 7, value 50 (chip_50);
        // zero or any negative amount stops at index 0.
        while (i < chipValues.length) {
            if (chipValues[i] >= value) {
                break;
            }

            i++;
        }
        // An amount above 1000000 leaves i at 19, one past the end, which the clamp pulls back to
        // 18, the largest chip.
        i = MathUtils.clampInt(i, 0, chipIds.length - 1);
        ((SpriteSheetDrawable) sprite.getBackground()).selectSprite(chipIds[i]);
    }
}
