package base;

import androidx.lifecycle.ViewModel;

/**
 * The ViewModel base that MainViewModel extends and that the screens pass as BaseActivity's VM: a
 * concrete, no-arg ViewModel, so BaseActivity.initViewModel can build it by reflection.
 */
public class AppViewModel extends ViewModel {
}
