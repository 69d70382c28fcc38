package agency.tango.materialintroscreen;

import android.view.View;

/** Stand-in for material-intro-screen's MessageButtonBehaviour: the slide's message button, its text and its click. */
public class MessageButtonBehaviour {

    final View.OnClickListener clickListener;
    final String messageButtonText;

    public MessageButtonBehaviour(View.OnClickListener clickListener, String messageButtonText) {
        this.clickListener = clickListener;
        this.messageButtonText = messageButtonText;
    }
}
