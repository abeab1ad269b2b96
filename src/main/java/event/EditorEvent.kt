package event

/** An editor operation that can be retried after an error (see base.BaseViewModel.handleError). */
interface EditorEvent
