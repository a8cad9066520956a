/*
 * A single-method callback that receives the chosen CountryCode through onChoose.
 */
package com.ss.android.ugc.aweme.account.white.phone.callback;

import com.ss.android.ugc.aweme.account.login.model.CountryCode;

public abstract interface PhoneChooseCallback {
  public abstract void onChoose(CountryCode countryCode);
}
