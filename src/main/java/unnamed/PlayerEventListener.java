/*
 * Hands the events from a successful response's body, expected to be an EventParser, to
 * PopupHost.handleEvents for its host. Failed responses are ignored.
 */
package unnamed;

final class PlayerEventListener implements ValueListener {
   private PopupHost popupHost;

   PlayerEventListener(PopupHost host) {
      this.popupHost = host;
   }

   @Override
   public final void accept(Response response) {
      if(response.isOk) {
         EventParser localParser = (EventParser)response.body;
         PopupHost.handleEvents(this.popupHost, localParser.getEvents());
      }

   }
}
