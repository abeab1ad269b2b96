package ixvelio.app.remove.data

/** The restyle styles list (api/v1/restyle/styles); its fields are read by the restyle screen. */
class RestyleEffectsResponse
