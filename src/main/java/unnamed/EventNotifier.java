package unnamed;

final class EventNotifier implements ResponseListener {
   private ServerEvent element;
   private PopupHost popupHost;

   EventNotifier(PopupHost host, ServerEvent xmlElement) {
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
