// Stand-in for a library settings holder that R8 merged into app/util.ChannelFlows (a constructor argument only).
package setup

class Settings
