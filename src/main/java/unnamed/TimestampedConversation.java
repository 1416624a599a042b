/*
 * Message thread that keeps lastTimestamp equal to the date of its newest message, updating it
 * when copied, on each added message and when the message list is replaced.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

final class TimestampedConversation extends MessageThread
{
  /**
   * Stays 0 until a message is seen; replacing the messages with an empty list keeps the previous
   * value.
   */
  long lastTimestamp;
  
  public TimestampedConversation(long id, int unread, PlayerProperties me, DeskInfo friend)
  {
    // Capacity 2 holds the current player first and the friend second, matching updateButtons,
    // which reads the friend at index 1.
    super(id, unread, new ArrayList<DeskInfo>(2), new ArrayList<ChatMessage>());
    final ArrayList<DeskInfo> players = getPlayers();
    players.add((DeskInfo) me);
    players.add(friend);
  }
  
  public TimestampedConversation(MessageThread thread)
  {
    super(thread);
    ArrayList<ChatMessage> messages = thread.getMessages();
    if (!messages.isEmpty())
      lastTimestamp = messages.get(messages.size() - 1).getDate();
  }
  
  @Override
  public final void addMessage(ChatMessage message)
  {
    super.addMessage(message);
    lastTimestamp = message.getDate();
  }
  
  @Override
  public final void setMessages(Collection messages)
  {
	super.setMessages(messages);
    ArrayList<ChatMessage> messageList = getMessages();
    if (!messageList.isEmpty())
      lastTimestamp = messageList.get(messageList.size() - 1).getDate();
  }
}
