package ui

import androidx.lifecycle.ViewModel

/** The Pro screen's ViewModel (the screen keeps no state of its own in it). */
class ProViewModel : ViewModel()
