package listeners;

import money.expensemanager.expensetracker.activities.Home;

/**
 * Clears the pending flag, opens the tapped button's screen on Home and shows the ad Home holds.
 */
public class HomeUpdateTask implements Runnable {
    public final Home home;
    public final int position;


    public HomeUpdateTask(Home home, int position) {
        this.home = home;
        this.position = position;
    }

    @Override
    public void run() {
        // The flag is cleared before the position is applied. interstitialAd must be non-null
        // here, since it is shown and then dropped.
        home.adPending.set(false);
        home.onButtonClick(position);
        home.interstitialAd.show(home);
        home.interstitialAd = null;
    }
}
