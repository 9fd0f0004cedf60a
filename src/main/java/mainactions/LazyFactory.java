package mainactions;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The lazy values of MainViewModel, by kind: 1 the connection state, 2 the config signal, 3 the
 * settings text (live values the state handler posts to), 4 the view model's own coroutine scope;
 * 0 a further live value.
 */
public final class LazyFactory implements Function0<Object> {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                // With a SupervisorJob, one failing child does not cancel the other coroutines;
                // the work runs on the IO dispatcher.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            default:
                // Kinds 0 to 3 and any unknown kind get a fresh MutableLiveData with no value.
                return new MutableLiveData<>();
        }
    }
}
