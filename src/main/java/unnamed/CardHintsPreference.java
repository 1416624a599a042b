/*
 * Drives the card-hints settings page. onSelect binds seven sample card views and the check box
 * from an inflated layout. onShow loads the stored flag into the box and the cards, and each box
 * click stores the new flag and applies it again. The flag is kept under "SettingCardHints" in the
 * preferences the activity returns, with false as the default. onSelect must run before onShow or
 * saveHintsSetting, because both use the views it finds.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.mainmenu.SimpleCallbacks;
import com.lannetia.pokeristPitaya.R;

public final class CardHintsPreference extends SimpleCallbacks {
    private ImageView card1;
    private ImageView card2;
    private ImageView card3;
    private ImageView card4;
    private ImageView card5;
    private ImageView card6;
    private ImageView card7;
    private final SharedPreferences prefs;
    private CheckBox hintsCheckBox;
    private final View.OnClickListener clickListener = new CardHintsClickListener(this);

    public CardHintsPreference(BaseGameActivity activity) {
        this.prefs = activity.getPreferences();
    }

    @Override
    public final void onSelect(View view) {
        Resources res = view.getResources();
        this.card1 = (ImageView) view.findViewById(R.id.Card_1);
        this.card2 = (ImageView) view.findViewById(R.id.Card_2);
        this.card3 = (ImageView) view.findViewById(R.id.Card_3);
        this.card4 = (ImageView) view.findViewById(R.id.Card_4);
        this.card5 = (ImageView) view.findViewById(R.id.Card_5);
        this.card6 = (ImageView) view.findViewById(R.id.Card_6);
        this.card7 = (ImageView) view.findViewById(R.id.Card_7);
        setCardImage(res, this.card1, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_EIGHT);
        setCardImage(res, this.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_JACK);
        setCardImage(res, this.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO);
        setCardImage(res, this.card4, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_FOUR);
        setCardImage(res, this.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_KING);
        setCardImage(res, this.card6, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_FOUR);
        setCardImage(res, this.card7, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_ACE);
        // Cards 1 and 3 always go to dimCard and cards 4 and 6 to selectCard, whatever the stored
        // flag; only cards 2, 5 and 7 follow it in setCardsVisible.
        CardChipViews.dimCard(this.card1);
        CardChipViews.dimCard(this.card3);
        CardChipViews.selectCard(this.card4);
        CardChipViews.selectCard(this.card6);
        this.hintsCheckBox = (CheckBox) view.findViewById(R.id.CardHintsCheckBox);
        this.hintsCheckBox.setOnClickListener(this.clickListener);
        View hintsLabel = view.findViewById(R.id.CardHintsLabel);
        // Tapping the label goes through the box, so it toggles and saves exactly as a tap on the
        // box does.
        hintsLabel.setOnClickListener(new CheckBoxLabelClickListener(this.hintsCheckBox));
    }

    @Override
    public final void onShow() {
        super.onShow();
        // If the key has never been written, the box starts unchecked.
        boolean value = this.prefs.getBoolean("SettingCardHints", false);
        this.hintsCheckBox.setChecked(value);
        this.setCardsVisible(value);
    }

    protected final void saveHintsSetting() {
        SharedPreferences.Editor editor = this.prefs.edit();
        // A CheckBox toggles itself before its click listener runs, so isChecked is the state the
        // user just picked.
        editor.putBoolean("SettingCardHints", this.hintsCheckBox.isChecked());
        editor.commit();
        this.setCardsVisible(this.hintsCheckBox.isChecked());
    }

    /**
     * Gives the view a new card drawable, then sets its face to the given suit and rank.
     */
    private static void setCardImage(Resources res, ImageView view, CardSuit suit, CardRank rank) {
        view.setImageDrawable(CardChipViews.createCardDrawable(res));
        CardChipViews.setCardFace(view, Card.of(suit, rank), false);
    }

    /**
     * True passes cards 2, 5 and 7 (jack of diamonds, king of clubs, ace of clubs) to dimCard, and
     * false resets them. With the flag on, the only cards of the seven that escape dimCard are the
     * two fours given to selectCard.
     */
    private void setCardsVisible(boolean visible) {
        if (visible) {
            CardChipViews.dimCard(this.card2);
            CardChipViews.dimCard(this.card5);
            CardChipViews.dimCard(this.card7);
        } else {
            CardChipViews.resetCard(this.card2);
            CardChipViews.resetCard(this.card5);
            CardChipViews.resetCard(this.card7);
        }

    }
}
