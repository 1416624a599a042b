package unnamed;

/**
 * Where {@link MainXmlHandler} and {@link ActionXmlHandler} are in the document: at the top level, or inside a
 * catalog GROUP whose ITEMs are read.
 */
enum ParseState {
	ROOT,
	/**
	 * Inside a GROUP element, where the ITEM elements read belong to that group.
	 */
	GROUP
}
