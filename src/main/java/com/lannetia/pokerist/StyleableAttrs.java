package com.lannetia.pokerist;

import com.lannetia.pokeristPitaya.R;

/**
 * The styleable attributes of the custom widgets, in the order their indexes are read.
 */
public final class StyleableAttrs {

    // anchor view of the drop-down list
    public static final int[] dropDownButton = R.styleable.DropDownButton;

    // width and height of the compound image
    public static final int[] ATTRS = R.styleable.ItemImageTextView;

    // the view shown and hidden with the button
    public static final int[] LINKED_EXPANDING_BUTTON = R.styleable.LinkedExpandingButton;

    // expanded at start, animation duration
    public static final int[] EXPANDABLE_TEXT_VIEW = R.styleable.ExpandableTextView;

    // the two faces
    public static final int[] freeSitImage = R.styleable.FreeSitImage;

    // normal images of the schemes, then the selected ones, in SchemeType order
    public static final int[] THUMBNAILS_SCHEME = R.styleable.ThumbnailsSchemeView;

    /**
     * Never instantiated. The class only gathers the R.styleable arrays under the names the
     * widgets read.
     */
    private StyleableAttrs() {
    }
}
