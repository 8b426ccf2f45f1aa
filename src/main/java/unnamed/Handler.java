package unnamed;

/** What a HandlerActionListener hands its events to: an ActionReceiver under another name. */
interface Handler extends ActionReceiver {
}
