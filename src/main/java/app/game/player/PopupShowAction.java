/*
 * A Runnable that marks its popup finished when the fade sequence reaches it.
 */
package app.game.player;

final class PopupShowAction implements Runnable
{					
	PopupShowAction(Popup p) 
	{
		this.owner = p;
	}
	
	@Override
	public final void run()
	{
		owner.finished = true;
	}
	
	final Popup owner;
}
