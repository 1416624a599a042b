/*
 * An immutable result of a server request. It holds the SAX handler that parsed the body, a server
 * message, a notify type, two ids, and whether the request succeeded.
 */
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

public final class Response {
   /**
    * The listeners in this package cast this to the handler type they expect, such as EventParser
    * or PlayerListParser, and read it only when isOk is true.
    */
   public final DefaultHandler body;
   public final String serverMessage;
   public final NotifyType notify;
   public final int id;
   public final int descId;
   public final boolean isOk;

   public Response(DefaultHandler body, String serverMessage, NotifyType notify, int id, int descId, boolean isOk) {
      this.body = body;
      this.serverMessage = serverMessage;
      this.notify = notify;
      this.id = id;
      this.descId = descId;
      this.isOk = isOk;
   }

   @Override
   public final String toString() {
      // Produces, for example, Response(body=..., serverMessage=..., notify=..., ID=3, descID=0,
      // isOK=true), with null fields printed as null.
      StringBuilder builder = (new StringBuilder("Response(body=")).append(this.body);
      builder.append(", serverMessage=").append(this.serverMessage);
      builder.append(", notify=").append(this.notify);
      builder.append(", ID=").append(this.id);
      builder.append(", descID=").append(this.descId);
      builder.append(", isOK=").append(this.isOk);
      return builder.append(')').toString();
   }
}
