/*
 * A response listener that passes its stored element to PopupHost.handleElement for its host when
 * the response succeeds. A failed response is ignored.
 */
package unnamed;

final class EventNotifier implements ValueListener {
   private XmlElement element;
   private PopupHost popupHost;

   EventNotifier(PopupHost host, XmlElement xmlElement) {
      this.popupHost = host;
      this.element = xmlElement;
   }

   @Override
   public final void accept(Response response) {
      if(response.isOk) {
         PopupHost.handleElement(this.popupHost, this.element);
      }

   }
}
