package app.dispatch;

import android.media.MediaPlayer;
import android.os.Handler;

import app.avatar.AudioPlayer;
import app.chat3.PlaybackState;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The app's part of app/dispatch/TaskRunnable.java: kind 16, the audio player's progress ticker.
 * The original's other kinds are copies of library internals (material's BottomSheetBehavior and
 * MaterialSwitch, the activity back press, CameraX's sequential executor and futures,
 * recyclerview's ItemTouchHelper, FastScroller and StaggeredGridLayoutManager, appcompat's
 * SearchView and Toolbar, okhttp's task runner, biometric's fingerprint dialog, the socket.io and
 * engine.io client, fragment and Play services internals) that no library exposes; the libraries
 * run their own copies, so the original stays in the tree but out of the build, and its app kind
 * is built from this class (a6.k_2 names it where the decompiled code kept the obfuscated name).
 * Not final: a6.k_2 extends it.
 *
 * A single Runnable that dispatches on kind; target must have the type the matching case casts it
 * to, or run throws ClassCastException.
 */
public class TaskRunnable implements Runnable {

   public final int kind;

   public TaskRunnable( int kind, Object work) {
	   
	   this.kind = kind;
	   this.target = work;
	   
   } // ()
   
   public final Object target;
     
    
   @Override public final void run() {
	   
	   switch( kind ) {
	    case 16: {
	    	AudioPlayer audioPlayer = ((AudioPlayer) target);
	          MediaPlayer mediaPlayer = (MediaPlayer) audioPlayer.mediaPlayer;
	          if (mediaPlayer != null) {
	            MutableStateFlow flow = (MutableStateFlow) audioPlayer.state;

	            PlaybackState newState = PlaybackState.copy(
	            		(PlaybackState) flow.getValue(),
	                false, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), 3
	            );
	            flow.setValue(newState);

	            // Re-posts itself every 250 ms only while playing; once playback stops, the last
	            // position is published and polling ends.
	            if (mediaPlayer.isPlaying()) {
	            	((Handler) audioPlayer.handler).postDelayed(this, 250L);
	            }
	          }
	        break;
	    }
        default:
            // The other kinds of the original class are library internals.
            throw new IllegalArgumentException("TaskRunnable kind " + kind + " is not an app kind");
        }
    }
}
