package com.velvovex.mealpal.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * This ViewModel disposes of its disposables when it is cleared.
 */
public class DisposableAndroidViewModel extends AndroidViewModel {
  public CompositeDisposable disposables;

  public DisposableAndroidViewModel(Application app) {
    super(app);
    // Created in the constructor, so onCleared never sees a null container.
    disposables = new CompositeDisposable();
  }

  @Override
  public void onCleared() {
    disposables.dispose();
  }
}
