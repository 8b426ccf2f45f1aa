/*
 * Runnable that, when run, disables the open button of the TranslationEditor it was given.
 */
package unnamed;

class ButtonDisableTask implements Runnable
{
  private final TranslationEditor owner;

  ButtonDisableTask(TranslationEditor owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    TranslationEditor.getOpenButton(owner).setEnabled(false);
  }
}
