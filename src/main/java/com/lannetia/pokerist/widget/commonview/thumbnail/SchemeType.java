/*
 * Lists the thumbnail schemes, each holding two indices into the THUMBNAILS_SCHEME styled
 * attributes, for its normal and its selected image. ThumbnailsSchemeView indexes its drawable
 * arrays by ordinal, so declaration order must stay aligned with those arrays.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

public enum SchemeType {

    // Индексы атрибутов стиля: обычное и активное изображение.
    EMPTY(0, 5),
    MAIN_MENU(1, 6),
    MESSAGE_CENTER(2, 7),
    LOBBY(3, 8),
    GAME(4, 9);

    private final int normalAttr;
    private final int selectedAttr;

    private SchemeType(int normalAttr, int selectedAttr) {
        this.normalAttr = normalAttr;
        this.selectedAttr = selectedAttr;
    }

    public final int getNormalAttr() {
        return normalAttr;
    }

    public final int getSelectedAttr() {
        return selectedAttr;
    }
}
