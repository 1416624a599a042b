/*
 * A LinkedList of Command elements that adds no members of its own.
 */
package unnamed;

import java.util.LinkedList;

final class LinkedCommandList extends LinkedList<Command> {
}
