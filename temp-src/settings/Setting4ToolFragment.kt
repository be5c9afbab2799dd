package settings
class Setting4ToolFragment : androidx.fragment.app.Fragment() { fun i0() = requireActivity() }
