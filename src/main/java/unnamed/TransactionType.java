/*
 * Transaction kinds, matched from the TYPE attribute by upper-cased name; UNKNOWN is the fallback.
 */
package unnamed;

public enum TransactionType {
	UNKNOWN,
	P2P, 
	T2P, 
	EARNED, 
	BOUGHTGOLD, 
	H2P, 
	BOUGHT;
}
