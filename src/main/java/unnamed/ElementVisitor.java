/*
 * Visitor callbacks: an XmlElement's accept calls the method matching its concrete type.
 */
package unnamed;

public interface ElementVisitor {
	void visitPlayer(PlayerElement playerElement);
	void visitPlayerRecord(PlayerRecord playerElement);
	void visitMessage(MessageElement messageElement);
	void visitTransaction(TransactionElement transactionElement);
}
