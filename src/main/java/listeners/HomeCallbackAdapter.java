/*
 * Binds a Home screen to banner ad events, holding only that reference and adding no methods.
 */
package listeners;

import app.backup.AdBannerHelper;
import money.expensemanager.expensetracker.activities.Home;

/**
 * Callback bound to the Home screen.
 */
public class HomeCallbackAdapter implements AdBannerHelper.BannerListener {
  public final Home home;

  public HomeCallbackAdapter(Home home) {
    this.home = home;
  }

}
